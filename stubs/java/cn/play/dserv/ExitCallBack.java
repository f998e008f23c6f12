/*
 * Stand-in for the callback of China Telecom's exit dialog (see CheckTool).
 */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
