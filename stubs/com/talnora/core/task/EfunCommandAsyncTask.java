package com.talnora.core.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Replacement for the platform's command task: shows the command's message while execute() runs
 * off the main thread, then calls the command's callback on the main thread.
 */
public class EfunCommandAsyncTask {
	private final Context context;
	private final EfunCommand command;

	public EfunCommandAsyncTask(Context context, EfunCommand command) {
		this.context = context;
		this.command = command;
	}

	public void asyncExcute() {
		final ProgressDialog dialog = ProgressDialog.show(context, null, command.getCommandMsg());
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					command.execute();
				} catch (Exception e) {
					Log.e("efun", "command failed", e);
				}
				main.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		}).start();
	}
}
