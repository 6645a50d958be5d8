/*
 * Data holder for a custom push message: an int type plus a nested Alert with the notification's
 * title and text, each reached through plain getters and setters.
 */
package com.solrevik.citizens.model.push;

/**
 * A custom push message.
 */
public class PusehMessageBean {
    /**
     * Held as a raw int; nothing here keeps it inside the noted range.
     */
    private int type;//100..106 消息类型
    private Alert alert;//通知内容

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    /**
     * Title and text of the notification.
     */
    public static class Alert {
        private String title;//标题
        private String content;//内容

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
