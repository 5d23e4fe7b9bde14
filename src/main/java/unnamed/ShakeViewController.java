/*
 * Starts the shake detector of the CShakeView it holds, which it gets through CShakeView's static
 * accessor.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CShakeView;

public class ShakeViewController {
	public final CShakeView view;
	
	public ShakeViewController(CShakeView view){
		this.view = view;
	}
	public void startShake(){
		CShakeView.getShakeDetector(this.view).start();
	}
}
