package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "todoList" })
@XmlRootElement(name = "getTodoListResponse")
public class GJaxbGetTodoListResponse extends AbstractJaxbObject {

	protected GJaxbTodoList todoList;

	public GJaxbTodoList getTodoList() {
		return todoList;
	}

	public void setTodoList(GJaxbTodoList value) {
		this.todoList = value;
	}

	public boolean isSetTodoList() {
		return (this.todoList != null);
	}

}
