package com.raltatec.crydcb.ui.act.videodetaillook;

import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;

/**
 * The manuscript preview under this name.
 */
public class VideoDetailLookActivity extends ImageTextDetailLookActivity {
}
