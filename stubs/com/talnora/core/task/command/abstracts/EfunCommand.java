package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

/** Replacement for the platform's command: work that execute() does, a response and a callback. */
public abstract class EfunCommand {
	protected String response;
	private String commandMsg;
	private EfunCommandCallBack callback;

	public abstract void execute() throws Exception;

	public String getResponse() {
		return response;
	}

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}
}
