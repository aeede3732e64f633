package com.raltatec.crydcb.ui.act.audiodetaillookondemand;

import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;

/**
 * The manuscript preview under this name.
 */
public class AudioDetailLookOnDemandActivity extends ImageTextDetailLookActivity {
}
