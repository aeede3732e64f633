package com.raltatec.crydcb.ui.act.videodetaillookondemand;

import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;

/**
 * The manuscript preview under this name.
 */
public class VideoDetailLookOnDemandActivity extends ImageTextDetailLookActivity {
}
