// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.cmd;

/**
 * A message for the union SDK's service. The stand-in only records them (see CommandClient).
 */
public abstract class Command {
    private String packageName = "";

    /** The package the command was sent for; set by CommandClient.sendCommandToServer. */
    public String getPackageName() {
        return packageName;
    }

    void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
