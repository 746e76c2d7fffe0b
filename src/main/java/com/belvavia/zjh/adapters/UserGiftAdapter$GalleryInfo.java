package com.belvavia.zjh.adapters;

/**
 * Holds the drawable id shown for one gift position.
 */
class UserGiftAdapter$GalleryInfo {
	public int drawableId;

	private UserGiftAdapter$GalleryInfo(UserGiftAdapter adapter) {
		this.adapter = adapter;
	}

	UserGiftAdapter$GalleryInfo(UserGiftAdapter adapter, byte ignored) {
		this(adapter);
	}

	final UserGiftAdapter adapter;
}
