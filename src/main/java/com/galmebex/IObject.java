/*
 * Empty root interface that most interfaces here extend, directly or through others.
 */
package com.galmebex;

public interface IObject {
}
