/*
 * Holds a single boolean login state, fixed by the constructor and read back through its getter.
 */
package com.telralin.lpp.event;

public class LoginStateEvent {
    public boolean loginState;
    public LoginStateEvent(boolean loginState){
        this.loginState=loginState;
    }
    public boolean getLoginState(){
        return loginState;
    }
}
