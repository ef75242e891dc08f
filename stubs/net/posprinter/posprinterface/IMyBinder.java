/*
 * Stand-in for the POS printer SDK's binder interface, implemented by the IBinder that
 * PosprinterService returns from onBind.
 */
package net.posprinter.posprinterface;

public interface IMyBinder {
    void ConnectBtPort(String address, TaskCallback callback);

    void DisconnectCurrentPort(TaskCallback callback);

    void WriteSendData(TaskCallback callback, ProcessData processData);
}
