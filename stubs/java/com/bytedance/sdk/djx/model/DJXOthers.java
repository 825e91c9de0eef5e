// Stand-in for the short-drama SDK: extra data of a service answer (none here).
package com.bytedance.sdk.djx.model;

public class DJXOthers {}
