/*
 * Application subclass that adds nothing; all behavior comes from BaseApplincation.
 */
package cn.welraria.ai.Appmodule;

import cn.welraria.common.BaseApplincation;

public class AiApplintion extends BaseApplincation {
}
