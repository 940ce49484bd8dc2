package com.bravora.baby.view;

public interface BaseView {
}
