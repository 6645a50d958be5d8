package com.solrevik.citizens.model.main;

/**
 * Password of a door guard.
 */
public class DocurPasswordBean {
    /**
     * Returned by MainModelImpl.getGaurdPassword; not Serializable, unlike BlockBean.
     */
    private String pwd;//门禁密码

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
