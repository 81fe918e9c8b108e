/*
 * Holds a single boolean user-info flag, set at construction and returned by its getter.
 */
package com.telralin.lpp.event;

public class UserInfoEvent {
    public boolean userinfo;
    public UserInfoEvent(boolean userinfo){
        this.userinfo=userinfo;
    }
    public boolean getUserinfo(){
        return userinfo;
    }
}
