/*
 * Write-only holder of OS, Ucode and Version strings: it has setters and no getters.
 */
package com.SolraVan.weishoot.bean;

public class UserAgent {
    private String OS;
    private String Ucode;
    private String Version;

    public void setOS(String OS) {
        this.OS = OS;
    }

    public void setUcode(String Ucode) {
        this.Ucode = Ucode;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
