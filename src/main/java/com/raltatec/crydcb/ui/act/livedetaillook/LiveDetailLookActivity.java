package com.raltatec.crydcb.ui.act.livedetaillook;

import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;

/**
 * The manuscript preview under this name.
 */
public class LiveDetailLookActivity extends ImageTextDetailLookActivity {
}
