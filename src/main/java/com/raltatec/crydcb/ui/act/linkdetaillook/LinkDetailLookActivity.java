package com.raltatec.crydcb.ui.act.linkdetaillook;

import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;

/**
 * The manuscript preview under this name.
 */
public class LinkDetailLookActivity extends ImageTextDetailLookActivity {
}
