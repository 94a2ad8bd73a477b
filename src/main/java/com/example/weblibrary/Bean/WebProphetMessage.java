package com.example.weblibrary.Bean;

/**
 * A message handed to the chat page when the chat opens, serialised by Gson as
 * {"msg","img","type"}.
 */
public class WebProphetMessage {
    private String msg;
    private String img;
    private String type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
