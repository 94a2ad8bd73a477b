/*
 * Runnable that opens the shared socket connection on whatever thread runs it.
 */
package com.example.weblibrary.SocketAndService;

import sdk.socket.SocketManager;

public class ServiceTask implements Runnable {

    @Override
    public void run() {
        SocketManager.SocketHolder.instance.connect();
    }

}
