package com.belvivo.ui;

public interface OnStatusListener {
    void onStatusChanged(int status);
}
