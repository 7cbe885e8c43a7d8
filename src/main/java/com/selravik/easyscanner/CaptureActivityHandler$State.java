/*
 * Six handler states, with paused variants of both the preview and continuous modes.
 */
package com.selravik.easyscanner;

enum CaptureActivityHandler$State {
		PREVIEW,
		PREVIEW_PAUSED,
		CONTINUOUS,
		CONTINUOUS_PAUSED,
		SUCCESS,
		DONE
	}
