// Stand-in for the daimajia image slider's DescriptionAnimation: the stand-in slider switches slides without animating.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation {
}
