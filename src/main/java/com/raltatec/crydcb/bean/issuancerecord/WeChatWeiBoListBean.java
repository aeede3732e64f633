package com.raltatec.crydcb.bean.issuancerecord;

import java.io.Serializable;

/**
 * A WeChat official account or Weibo account the user may publish to: its id (sent as the target)
 * and its name.
 */
public class WeChatWeiBoListBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
