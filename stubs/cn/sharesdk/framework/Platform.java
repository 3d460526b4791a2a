// Stand-in for ShareSDK (social sharing): a share target; none exists here.
package cn.sharesdk.framework;

public abstract class Platform {
}
