/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.vallania.yjsj.base.event;

public class LoginEvent{
}
