package com.ui.layout;

/** A table cell holding an actor and its layout values. */
public final class Cell {
	private Table table;
	Object actor;

	int column, row;
	/**
	 * -1 means the cell has no index yet; reset() puts it back to -1.
	 */
	int cellIndex = -1;

	float padTop, padLeft, padBottom, padRight;
	float x, y;
	float width, height;

	// Widget values.
	Value minWidthValue;
	Value minHeightValue;
	Value maxWidthValue;
	Value maxHeightValue;
	Value spaceTopValue;
	Value spaceLeftValue;
	Value spaceRightValue;
	Value spaceBottomValue;
	Value padTopValue;
	Value padLeftValue;
	Value padRightValue;
	Value padBottomValue;
	Float prefWidth;
	Float prefHeight;
	Integer colspan;
	Integer expandX;
	Integer expandY;
	Integer zIndex;
	Value alignValue;
	Value fillValue;
	Boolean visible;
	Boolean debug;
	Boolean round;

	/** Sets this cell's widget through the owning table's toolkit. */
	public final Cell end() {
		// setTable must have been called first, because table is read here without a null check.
		table.toolkit.setWidget( table, this, null);
		return this;
	}

	/** Sets the preferred width and height values to 1. */
	public final Cell scale() {
		prefWidth = 1.0F;
		prefHeight = 1.0F;
		return this;
	}

	/** Sets expandX and expandY to 1. */
	public final Cell expand() {
		expandX = expandY = 1;
		return this;
	}

	/** Sets the same space value for all 4 sides.
	 * 
	 * @param space Must not be negative. */
	public final Cell space (float space) {
		if (space < 0f) throw new IllegalArgumentException("space cannot be < 0.");
		// One SpaceValue instance is shared by all four sides.
		spaceTopValue = spaceLeftValue = spaceBottomValue = spaceRightValue = new SpaceValue(space);
		return this;
	}

	public final Object getActor () {
		return actor;
	}

	public final float getX () {
		return x;
	}

	public final float getY () {
		return y;
	}

	public final void setY(float y) {
		this.y = y;
	}

	/** The width of the cell. */
	public final float getWidth () {
		return this.width;
	}

	/** The height of the cell. */
	public final float getHeight () {
		return this.height;
	}

	public final boolean isVisible() {
		// A null visible counts as hidden, so isVisible() is false after both clearValues() and
		// setDefaults().
		return visible != null && visible;
	}

	/** Sets the bounds of this cell. */
	public final void setBounds (float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Sets the table owning this cell. */
	public final void setTable(Table table) {
		this.table = table;
	}

	/** Clears all values, setting them to null. */
	public final void clearValues () {
		// Only layout values are cleared. Actor, table, bounds, cellIndex and clipped keep their
		// values.
		padTopValue = padLeftValue = padBottomValue = padRightValue = null;
		fillValue = alignValue = null;
		spaceTopValue = spaceLeftValue = spaceBottomValue = spaceRightValue = null;
		minWidthValue = minHeightValue = maxWidthValue = maxHeightValue = null;
		prefWidth = prefHeight = null;
		colspan = null;
		expandX = expandY = null;
		visible = null;
		zIndex = null;
		debug = null;
		round = null;
	}

	/** Clears the actor and table references and resets the cell index. */
	public final void reset () {
		// This is the counterpart of clearValues(): layout values and bounds are kept.
		actor = null;
		table = null;
		clipped = false;
		cellIndex = -1;
	}

	boolean clipped;

	/** Copies every non-null value of the other cell into this cell. */
	final void merge (Cell other) {
		// Merging a null cell does nothing.
		if (other == null) return;

		// Fields that are null in other keep this cell's value, so an all-null cell changes
		// nothing. When several cells are merged, the last one wins for each field.
		if (other.padTopValue != null) padTopValue = other.padTopValue;
		if (other.padLeftValue != null) padLeftValue = other.padLeftValue;
		if (other.padBottomValue != null) padBottomValue = other.padBottomValue;
		if (other.padRightValue != null) padRightValue = other.padRightValue;
		if (other.fillValue != null) fillValue = other.fillValue;
		if (other.alignValue != null) alignValue = other.alignValue;

		if (other.spaceTopValue != null) spaceTopValue = other.spaceTopValue;
		if (other.spaceLeftValue != null) spaceLeftValue = other.spaceLeftValue;
		if (other.spaceBottomValue != null) spaceBottomValue = other.spaceBottomValue;
		if (other.spaceRightValue != null) spaceRightValue = other.spaceRightValue;

		if (other.minWidthValue != null) minWidthValue = other.minWidthValue;
		if (other.minHeightValue != null) minHeightValue = other.minHeightValue;
		if (other.maxWidthValue != null) maxWidthValue = other.maxWidthValue;
		if (other.maxHeightValue != null) maxHeightValue = other.maxHeightValue;

		if (other.prefWidth != null) prefWidth = other.prefWidth;
		if (other.prefHeight != null) prefHeight = other.prefHeight;

		if (other.colspan != null) colspan = other.colspan;
		if (other.expandX != null) expandX = other.expandX;
		if (other.expandY != null) expandY = other.expandY;
		if (other.visible != null) visible = other.visible;
		if (other.zIndex != null) zIndex = other.zIndex;

		if (other.debug != null) debug = other.debug;
		if (other.round != null) round = other.round;
	}

	/** Sets all values to their defaults. */
	final void setDefaults() {
		// These fields get the shared Value constants, not copies.
		padTopValue = Value.MIN_CONTENT;
		padLeftValue = Value.PREF;
		padBottomValue = Value.MAX;
		padRightValue = Value.FILL;
		fillValue = Value.EXPAND;
		alignValue = Value.AUTO;
		spaceTopValue =  Value.FIXED;
		spaceLeftValue =  Value.FIXED;
		spaceBottomValue =  Value.FIXED;
		spaceRightValue =  Value.FIXED;

		minWidthValue= Value.FIXED;
		minHeightValue= Value.FIXED;
		maxWidthValue= Value.FIXED;
		maxHeightValue= Value.FIXED;
		prefWidth = 0F;
		prefHeight = 0F;
		colspan = 1;
		expandX = expandY = 0;
		// Cells start hidden until visible is set to true.
		visible =false;
		zIndex = 1;
		// debug and round stay null, so merge() sets them only when another cell supplies a value.
		debug = null;
		round = null;
	}

}
