// Stand-in for the short-drama SDK: the logged-in user.
package com.bytedance.sdk.djx.model;

public class DJXUser {
    public final String ouid;

    public DJXUser(String ouid) { this.ouid = ouid; }
}
