package com.melravan.jewelquest2.sprites;

/**
 * A board piece over jewels.tex: its kind (1 to 12) is shown as tile kind - 1. It knows its cell,
 * whether it is falling, whether its match earns a bonus, and whether the pool has handed it out.
 */
public class Jewel extends org.andengine.c.e.a_2 {
	public static final int DEFAULT_STATE = 0;
	/**
	 * Only these two states are named; a new jewel starts in DEFAULT_STATE.
	 */
	public static final int STATE_FALLING = 1;

	private int kind;
	private int row;
	private int column;
	private int state = DEFAULT_STATE;
	private boolean bonus;
	private boolean inUse;

	public Jewel(org.andengine.opengl.c.c.e region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	/**
	 * Kinds 1 to 12 map to tiles 0 to 11: kind 7 shows tile 6.
	 */
	public final void setKind(int kind) {
		this.kind = kind;
		e(kind - 1);
	}

	public final int getKind() {
		return kind;
	}

	/**
	 * Only records the cell; the sprite is not moved, so the caller keeps the position and the
	 * cell in step.
	 */
	public final void setCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public final int getRow() {
		return row;
	}

	public final int getColumn() {
		return column;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final int getState() {
		return state;
	}

	public final void setBonus(boolean bonus) {
		this.bonus = bonus;
	}

	public final boolean hasBonus() {
		return bonus;
	}

	/** Marks the jewel as handed out by the pool (true) or free (false). */
	public final void a(boolean inUse) {
		this.inUse = inUse;
	}

	public final boolean f_() {
		return inUse;
	}
}
