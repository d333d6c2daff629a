/*
 * Holds five role fields; only roleId and roleName can be read back, and toString prints them all.
 */
package com.quickgame.android.sdk.bean;

/**
 * Stand-in for QuickGame's role bean: keeps what is set and prints it.
 */
public class QGRoleInfo {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverName;
    private String vipLevel;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "QGRoleInfo{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", serverName=" + serverName + ", vipLevel=" + vipLevel + "}";
    }
}
