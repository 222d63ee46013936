/*
 * Exposes one ParamBean, created when the class loads, shared by every caller.
 */
package app.config;

import net.quamevel.bean.ParamBean;

public class ConfigHolder {
    public static final ParamBean params = new ParamBean();
}
