package com.belvivo.ui;

public interface OnStepListener {
    void onStepChanged(int step);
}
