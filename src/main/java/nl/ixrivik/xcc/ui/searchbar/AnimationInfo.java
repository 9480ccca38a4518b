package nl.ixrivik.xcc.ui.searchbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Indicates to its animators what animation is currently running.
 * 
 */
public class AnimationInfo {

	/**
	 * A number of paint steps the animation uses to reach the next label.
	 */
	private static int nSlidingPaints = 5;

	/**
	 * A number of paint steps the animation uses to rebound a little past the next label before settling.
	 */
	private static int nReboundPaints = 10;

	/**
	 * The delay between each paint step.
	 */
	private static int repaintDelayMs = 5;
	
	/**
	 * The animation this info is about.
	 */
	private Animation animation;
	
	/**
	 * The type of animation (inflation or deflation).
	 */
	private AnimationType type;
	
	/**
	 * A list of animators to trigger on animation actions.
	 */
	private List<Animator> animators;

	/**
	 * If true then the animation should not rebound when it completes
	 */
	private boolean noRebound;
	
	/**
	 * The old selected label index
	 */
	private int oldSelection;
	
	/**
	 * The new selected label index
	 */
	private int newSelection;
	
	/**
	 * Create an animation info for a new animation.
	 * 
	 * @param type the animation type.
	 * @param oldSelection the old selected label index.
	 * @param newSelection the new selected label index.
	 * @param initialAnimators the animators to trigger on animation actions.
	 */
	public AnimationInfo(AnimationType type, int oldSelection, int newSelection, Animator... initialAnimators) {
		this.type = type;
		this.oldSelection = oldSelection;
		this.newSelection = newSelection;
		this.noRebound = false;
		this.animators = new ArrayList<Animator>();
		// A null varargs array is tolerated, but null elements inside it are added as they are.
		if (initialAnimators != null) {
			for (Animator animator : initialAnimators) {
				this.animators.add(animator);
			}
		}
		this.animation = new Animation();
	}
	
	/**
	 * Start the animation.
	 */
	public void start() {
		// This ignores repeated calls that would start a second timer. Once done, the animation
		// cannot be restarted.
		if (animation.state == AnimationState.waiting) {
			animation.start();
		}
	}
	
	/**
	 * Trigger all animators of this info.
	 */
	private void triggerAnimate() {
		for (Animator animator : this.animators) {
			animator.animate(this);
		}
	}
	
	/**
	 * Add an animator to this info object.
	 * 
	 * @param animator the animator to add.
	 */
	public void addAnimator(Animator animator) {
		// Calling this from within animate() modifies the list during iteration, and the ArrayList
		// iterator then throws ConcurrentModificationException.
		animators.add(animator);
	}
	
	/**
	 * Return the state of the animation.
	 * 
	 * @return the state of the animation.
	 */
	public AnimationState getAnimationState() {
		return this.animation.state;
	}
	
	/**
	 * Return the animation type.
	 * 
	 * @return the animation type.
	 */
	public AnimationType getAnimationType() {
		return this.type;
	}
	
	/**
	 * Return the old label index.
	 * 
	 * @return the old label index.
	 */
	public int getOldSelection() {
		return oldSelection;
	}

	/**
	 * Return the new label index.
	 * 
	 * @return the new label index.
	 */
	public int getNewSelection() {
		return newSelection;
	}

	/**
	 * Return the animation progress [0 to 1].
	 * 
	 * @return the animation progress [0 to 1].
	 */
	public double getPaintProgress() {
		return animation.getPaintProgress();
	}

	/**
	 * Disable rebound animation.
	 */
	public void cancelReboundAnimation() {
		this.noRebound = true;
	}

	@Override
	public String toString() {
		return "AnimationInfo [animation=" + animation + ", type=" + type + "]";
	}

	public static enum AnimationType {
		inflation,
		deflation
	}

	public static enum AnimationState {
		waiting,
		running,
		rebounding,
		done;
	}

	private class Animation {
		
		/**
		 * The current paint step of the active animation.
		 */
		private int paintCount;
		
		/**
		 * The maximum number of paint steps for the active animation.
		 */
		private int maxPaints;
		
		/**
		 * The timer for dispatching animation events.
		 */
		private Timer timer;
		
		/**
		 * The state of this animation.
		 */
		private AnimationState state;

		/**
		 * Create a new Animation instance.
		 */
		public Animation() {
			this.state = AnimationState.waiting;
			// The step counts and the delay are static, so they are shared by every instance.
			this.maxPaints = nSlidingPaints;
		}

		/**
		 * Start the animation.
		 */
		private void start() {
			this.state = AnimationState.running;
			// The Swing timer fires on the Event Dispatch Thread, so animate() calls run there.
			// Five steps at 5 ms take at least about 25 ms.
			this.timer = new Timer(repaintDelayMs, new ActionHandler());
			this.timer.setRepeats(true);
			this.timer.start();
		}

		/**
		 * Handle animation actions.
		 */
		private void handleAnimationAction() {
			paintCount++;
			if (paintCount >= maxPaints) {
				// A rebound only follows the running phase, and only while noRebound is false.
				// After a rebound the animation always ends in done.
				if (state == AnimationState.running && !noRebound) {
					this.maxPaints = nReboundPaints;
					this.paintCount = 0;
					this.state = AnimationState.rebounding;
				} else {
					timer.stop();
					timer = null;
					state = AnimationState.done;
				}
			}
			// This runs after the state change, so animators see the state the tick produced,
			// including the final done tick.
			triggerAnimate();
		}

		/**
		 * Return the progress of the animation in the range [0 to 1].
		 * 
		 * @return the progress of the animation.
		 */
		public double getPaintProgress() {
			// The progress is registered in steps from the start
			// until the end. When this is animation should be
			// smooth we need to transfer these steps to a trajectory
			// taken by a cosine like function such that the progress
			// accelerates faster than linear at the start or decelerates
			// since stiffly at the end. For a sine function this would
			// be: y = sin((pi * (x + 0.5)) - (pi / 2))
			double progress = ((double) paintCount) / ((double) maxPaints);
			// On the last tick the state is already done, so this branch returns sin(pi) ≈ 0
			// rather than 1. Animators should check for done instead of relying on the progress
			// value. Before start() the state is waiting, and progress is 0.
			if (state == AnimationState.running) {
				// Uses and adapted version of the above sine formula with 
				// the second parameter (0.5) removed such that the function
				// acceleration/deceleration stays within 0 and pi/2 (one quarter 
				// of a cosine period) like this:
				// y = sin((pi * x) - (pi / 2))
				progress = Math.sin((Math.PI * progress) - (Math.PI / 2d));
			
				// The progress value is currently in the range [-1 to 1], but a 
				// progress in the range [0 to 1] would be more appropriate to the
				// animations that will be applied to the progress value; so
				// translated to the [0 to 1] domain will give us
				// y = (sin((pi * x) - (pi / 2)) + 1) / 2
				progress = (progress + 1d) / 2d;
			
				// The sine curve acceleration/deceleration will be much to mild
				// So we apply a square root to this curve which will shift the peak
				// upwards like this:
				// y = sqrt((sin((pi * x) - (pi / 2)) + 1) / 2)
				progress = Math.sqrt(progress);
			} else {
				// In the case we are animating to a new position, we want the
				// reverse affect (translate it back until it settles out of the
				// range for a short stretch). so we ditch the later Math.sqrt and
				// the sine formula will be translated equal to:
				// y = sin(pi * x)
				progress = Math.sin(Math.PI * progress);
			}
			return progress;
		}

		@Override
		public String toString() {
			return "animation[progress=" + paintCount + ":" + maxPaints + ", state=" + state + "]";
		}
		
		/**
		 * Private animation action handler.
		 * 
		 */
		private class ActionHandler implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				handleAnimationAction();
			}
		}
	}
	
	/**
	 * Defines an animation event listener.
	 */
	public interface Animator {
		public void animate(AnimationInfo info);
	}
}
