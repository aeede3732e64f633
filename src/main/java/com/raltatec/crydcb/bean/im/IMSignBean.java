package com.raltatec.crydcb.bean.im;

import java.io.Serializable;

/**
 * The IM account and its signature, as GetIMSign answers them.
 */
public class IMSignBean implements Serializable {
    private String TencentIMAccont;
    private String usersig;

    public String getTencentIMAccont() {
        return TencentIMAccont;
    }

    public String getUsersig() {
        return usersig;
    }
}
