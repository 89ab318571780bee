// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.cmd;

/**
 * Registers a sign-in with the service.
 */
public class RegisterLoginCommand extends Command {
    private String uid = "";
    private String token = "";
    private String cpId = "";
    private String appKey = "";

    public void setCommandParams(String uid, String token, String cpId, String appKey) {
        this.uid = uid;
        this.token = token;
        this.cpId = cpId;
        this.appKey = appKey;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getCpId() {
        return cpId;
    }

    public String getAppKey() {
        return appKey;
    }
}
