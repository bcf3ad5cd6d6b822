package com.lormetra.chatcolor.item;

public enum ItemType {
	/**The item is a color item*/
	Color,
	/**The item is a color item shown with a different material*/
	ColorS,
	/**The item is a format item*/
	Format,
	/**The item is the save item*/
	Save,
	/**The item is the deselect item*/
	Deselect,
	/**The item is the background item*/
	Background
}
