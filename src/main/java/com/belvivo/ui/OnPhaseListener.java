package com.belvivo.ui;

public interface OnPhaseListener {
    void onPhaseChanged(int position);
}
