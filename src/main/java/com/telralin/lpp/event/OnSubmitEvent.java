/*
 * Holds a single boolean submit flag, set once at construction.
 */
package com.telralin.lpp.event;

public class OnSubmitEvent {
    public boolean submit;
    public OnSubmitEvent(boolean submit){
        this.submit=submit;
    }
    public boolean getSubmit(){
        return submit;
    }
}
