// Stand-in for the short-drama SDK: a drama (index is the episode in view).
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public long groupId;
    public String title;
    public String coverImage;
    public int index = 1;
    public int total;
    public String type;
    public String desc;

    public DJXDrama() {}

    public DJXDrama(DJXDrama d, int index) {
        id = d.id; groupId = d.groupId; title = d.title; coverImage = d.coverImage;
        total = d.total; type = d.type; desc = d.desc; this.index = index;
    }

    @Override public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", index=" + index + "/" + total + "}";
    }
}
