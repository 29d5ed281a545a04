/*
 * Overrides a transform hook of its sprite base class. When the value in q is non-zero, pGLState.a
 * is called with the center (r, s), then with the rotation, 1 and 0, and finally with the negated
 * center. When q is 0, no call is made.
 */
package com.melravan.jewelquest2;

final class RotatedSprite extends org.andengine.c.e.e {

	final GameBoard game;
	
	RotatedSprite(GameBoard game, org.andengine.opengl.c.c.b pSpriteVertexBufferObject,
			org.andengine.opengl.d.e pShaderProgram) {
        
	    super(pSpriteVertexBufferObject, pShaderProgram);
	    this.game = game;
    }
	
	@Override
    protected final void a(org.andengine.opengl.util.e pGLState) {
		
        final float rotation = this.q;
        if (rotation != 0) {
            final float rotationCenterX = this.r; 
            final float rotationCenterY = this.s;
            
            // Rotate around the rotation center.
            pGLState.a(rotationCenterX, rotationCenterY);
            // The middle call must sit between the two calls with the center and its negation;
            // moving it outside them would shift the pivot away from (r, s).
            pGLState.a(rotation, 1, 0);
            pGLState.a(-rotationCenterX, -rotationCenterY);
        }
    }
}
