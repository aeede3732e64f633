package com.raltatec.crydcb.ui.act.atlasredetaillook;

import com.raltatec.crydcb.ui.act.imagetextdetaillook.ImageTextDetailLookActivity;

/**
 * The manuscript preview under this name.
 */
public class AtlasDetailLookActivity extends ImageTextDetailLookActivity {
}
