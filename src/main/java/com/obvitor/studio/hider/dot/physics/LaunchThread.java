package com.obvitor.studio.hider.dot.physics;

public final class LaunchThread extends Thread {
	final Board board;
	private int index = 1;
	private boolean running = true;
	private long lastTime = System.currentTimeMillis(); 

	float vX, vY;
	
	public LaunchThread(Board board) {
		this.board = board;
		
		// Example: aimAngle -10 gives vX ≈ -9.85 and vY ≈ 1.74; -90 gives vX ≈ 0 and vY = 10.
		vX = -10f * (float)Math.cos(Math.toRadians(board.aimAngle));
		vY = -10f * (float)Math.sin(Math.toRadians(board.aimAngle));
		System.out.println("vX="+ vX +",vY="+ vY);
		// A launch that is not upward gets vY 6 instead.
		if (vY <= 0f) vY = 6f;
		
		// Dot 0 leaves at once on the caller's thread, so dots must not be empty.
		board.dots.get(0).body.setLinearVelocity(vX, vY);
		board.dots.get(0).clear();
		
		// launching makes touchDown reject input until every dot has launched.
		board.launching = true;
	}
	
	public void run() {
		while(running){
			// One more dot launches every 70 ms with the same velocity.
			if (System.currentTimeMillis() - lastTime < 70) continue;
			
			lastTime = System.currentTimeMillis();
			
			// The board is locked while the world steps and while it resets.
			synchronized (board) {
				if (!board.launching) {
					// A reset ended this launch.
					running = false;
				} else if (index < board.dots.size()) {
					board.dots.get(index).body.setLinearVelocity(vX, vY);
					board.dots.get(index).clear();
					++index;
				} else {
					// After the last dot, onAllDotsLaunched is called and input is accepted again.
					board.onAllDotsLaunched();
					board.launching = false;
					
					running = false;
				}
			}
			
		}
	}
	
}
