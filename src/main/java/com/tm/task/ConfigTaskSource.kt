/*
 * A Reporter that carries only a Config and declares no members.
 */
package com.tm.task

import com.tm.config.Config

class ConfigTaskSource(@JvmField val config: Config) : Reporter {

}
