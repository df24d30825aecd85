package com.sellaro.wishes;

interface OnScreenChanged {
	void OnChanged(int index);
}
