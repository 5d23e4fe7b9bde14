/*
 * Binder holding the CheckNewService it was created for.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client3571048.CheckNewService;

/**
 * What a client bound to CheckNewService gets.
 */
public final class ServiceBinder extends Binder {
	/**
	 * Holds the CheckNewService this binder was created with.
	 */
	private CheckNewService service;

	public ServiceBinder(CheckNewService service) {
		this.service = service;
	}
}
