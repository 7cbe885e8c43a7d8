package com.selravik.tortalio.util;

import com.selravik.tortalio.IkeaApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * The font files the app ships under assets/fonts (the folder TypefaceUtil loads from), by file
 * name, e.g. "noto.ttf". Listed once, when first used; null when the assets cannot be listed.
 */
final class FontFileRegistry {

	static final List<String> aboutBuilderProvider = listFontFiles();

	private FontFileRegistry() {
	}

	private static List<String> listFontFiles() {
		IkeaApplication application = IkeaApplication.getInstance();
		if (application == null) {
			return null;
		}
		try {
			String[] files = application.getAssets().list("fonts");
			return files == null ? null : Arrays.asList(files);
		} catch (IOException e) {
			Timber.e(e, "font assets cannot be listed");
			return null;
		}
	}
}
