package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** Replacement for the platform's command callback. */
public interface EfunCommandCallBack {
	void cmdCallBack(EfunCommand command);
}
