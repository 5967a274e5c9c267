package com.teldario.common.model.event;

/**
 * Posted when the server asks for a human-machine verification; msg is the server's message.
 */
public class VerifyHumanMachineEvent {
    private String msg;

    public VerifyHumanMachineEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
