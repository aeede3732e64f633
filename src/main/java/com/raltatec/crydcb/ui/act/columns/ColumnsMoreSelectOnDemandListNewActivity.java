package com.raltatec.crydcb.ui.act.columns;

/**
 * 描述：点播栏目多选（"type" 为 video 或 audio），与栏目多选相同。
 */
public class ColumnsMoreSelectOnDemandListNewActivity extends ColumnsMoreSelectListNewActivity {
}
