/*
 * Parses Java source text into a light tree of character ranges and merges two such texts into
 * one. parse reads StreamTokenizer tokens in a single pass while tracking brace depth, and builds
 * a root holding the package, imports, an optional wizard-values block and classes; each class
 * holds its fields, methods and nested classes. Every node keeps a start offset and an end offset
 * set through setNext, and each container lists member names in the order they were seen. combine
 * parses both texts, walks the first text's member order copying its ranges, and splices in
 * imports, classes and members of the second that the first lacks, with combineClass joining
 * classes that match. An optional array of positions in the first text is shifted through
 * correctArray to follow every insertion.
 */
package com.galmebex.tools;

import com.galmebex.KSIDictionary;
import com.galmebex.KSIWizardEngine;

import java.awt.Point;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class KSParseJava {
	/**
	 * Keywords are interned so that interned token strings can be compared with == as parse does.
	 */
	static String	PUBLIC = "public".intern();
	static String	CLASS = "class".intern();
	static String	INTERFACE = "interface".intern();
	static String	PACKAGE = "package".intern();
	static String	IMPORT = "import".intern();
	final static String RETURN = "return".intern();
	/**
	 * Member-order key reserved for the wizard-values block; the leading '*' cannot occur in a
	 * Java identifier, and getObject maps this key back to the JValues node.
	 */
	final static String WIZARD_VALUES = "*WizardValues".intern();

	/**
	 * Bit flags kept in JClass.flags; parse joins them by addition, which equals OR because each
	 * is added at most once.
	 */
	final static int JC_PUBLIC = 1;
	final static int JC_INTERFACE = 2;
	/**
	 * Modes for combine and combineClass: APPEND keeps the first class text, INSERT adds only the
	 * missing members, MERGE also joins the bodies of methods present in both non-interface
	 * classes, and REPLACE takes the second class text whole.
	 */
	public static final int JC_APPEND = 1;
	public static final int JC_INSERT = 2;
	public static final int JC_MERGE = 3;
	public static final int JC_REPLACE = 4;

	/**
	 * The Has* interfaces let parse and getObject treat the root and classes alike; in this file
	 * each add* call also records the name in member order and updates the matching getLast*
	 * value.
	 */
	static interface HasVariables {
		public KSHashtable getVariables();
		public JVariable getVariable(String	name);
		public void addVariable(String name, JVariable variable);
		public JVariable getLastVariable();
	}

	static interface HasClasses {
		public KSHashtable getClasses();
		public JClass getClass(String name);
		public void addClass(String name, JClass jc);
		public JClass getLastClass();
	}

	static interface HasMethods {
		public KSHashtable getMethods();
		public JMethod getMethod(String name);
		public void addMethod(String name, JMethod jm);
		public JMethod getLastMethod();
	}

	/**
	 * Gives the brace depth at which a node was opened; parse closes the node when a '}' (or, for
	 * a method without a body, a ';') brings the depth back to that value.
	 */
	static interface IsNestedComplex {
		public int getBraceCount();
	}

	static interface HasImports {
		public KSHashtable getImports();
		public JImport getImport(String name);
		public void addImport(String name, JImport imp);
		public JImport getLastImport();
	}

	static interface HasPackage {
		public void setPackageName(String packageName);
		public String getPackageName();
		public void setPackageObject(JPackage packageName);
		public JPackage getPackageObject();
	}

	static interface HasMembers {
		public Vector getMemberOrder();
		public void	addMember(String name);
	}

	/**
	 * start_location and next_token are character offsets into the parsed text, where the node's
	 * text begins and where it ends; combine copies text between such offsets, so one member's end
	 * usually marks where the following copy starts.
	 */
	static class JParseObject	{
		int	start_location;
		int next_token;
		public void	setNext(int	n) { next_token = n; }
		public int getNext() { return next_token; }
		public int getStart()	{ return start_location; }
		JParseObject(int start) { start_location = start; }
		public String toString() {
			return "JParseObject["+start_location+", "+next_token+"]";
		}
		public String getTypeStr() { return "?BASE?:"; }
	};

	static class JPackage extends JParseObject {
		public JPackage(int start) { super(start); }
		public String getTypeStr() { return "Package:"; }
	}

	/**
	 * Top node of the tree; its range is the whole text, because its start is 0 and parse passes
	 * the text length as its end.
	 */
	static class JParseRoot	extends JParseObject implements	HasClasses, HasPackage, HasImports, HasMembers	{
		JValues wizardValues;
		JClass lastClass;
		JImport	lastImport;
		KSHashtable	classes	= new KSHashtable();
		KSHashtable	imports	= new KSHashtable();
		String package_name;
		JPackage package_object;
		Vector m_memberOrder = new Vector();
		public String	toString() {return "JParseRoot["+super.toString() +
													(wizardValues != null ? ", values = " + wizardValues.toString() : "") +
													(package_object != null ? ", package:"+package_name+"="+package_object.toString() : "") +
													", imports = "+imports.toString() + ", classes = "+classes.toString() + "]";};
		JParseRoot(int	end)	{ super(0);	setNext(end); }
		/**
		 * Putting WIZARD_VALUES into member order lets combine visit the block at the point where
		 * it was found.
		 */
		public void	setValueObject(JValues o) {
			wizardValues = o;
			addMember(WIZARD_VALUES);
		}
		public JValues getValueObject() {	return wizardValues; }
		/**
		 * The package name itself serves as the member-order key; getObject matches it against
		 * package_name.
		 */
		public void	setPackageName(String	o) {
			package_name = o;
			addMember(o);
		}
		public String	getPackageName() { return package_name; }
		public void	setPackageObject(JPackage	o) { package_object = o; }
		public JPackage	getPackageObject() { return package_object; }
		public	KSHashtable	getImports() { return imports; }
		public JImport getImport(String	name) { return (JImport)imports.get(name); }
		public void	addImport(String name, JImport	jc) { imports.put(name, jc);
																							addMember(name); lastImport = jc; }
		public JImport getLastImport() { return lastImport; }
		public	KSHashtable	getClasses() { return classes; }
		public JClass getClass(String	name) { return (JClass)classes.get(name); }
		/**
		 * A public class is stored twice, under its name and under the PUBLIC key, but only the
		 * name goes into member order, so the PUBLIC entry is a lookup alias that a later public
		 * class overwrites.
		 */
		public void	addClass(String	name, JClass jc) { classes.put(name, jc);
																						if (!name.equals(PUBLIC)) {
																							addMember(name);
																							lastClass = jc;
																						} }
		public JClass getLastClass() { return lastClass; }
		public String	getTypeStr() { return "Root:"; }
		public Vector getMemberOrder() {
			return m_memberOrder;
		};
		public void	addMember(String	name) { m_memberOrder.addElement(name); };
	};

	static class JImport extends JParseObject	{
		JImport(int	start) { super(start); }
		public String	getTypeStr() { return "Import:"; }
	}

	/**
	 * Holds the dictionary filled by readValues in parse; its range runs from the
	 * WizardDictionaryValues text to just past the block's closing brace.
	 */
	static class JValues extends JParseObject {
		KSIDictionary wizardValues;
		JValues(int end,KSIDictionary values)	{ super(end);
																						wizardValues = values; }
		public KSIDictionary getValues() { return wizardValues; }
		public String	getTypeStr() { return "Values:"; }
		public String toString() { return "JValues["+super.toString()+", Values = {"+wizardValues+"}]"; }
	};

	/**
	 * The owner is the enclosing root, class or method, and parse returns to it when the member
	 * ends.
	 */
	static class JMember extends JParseObject	{
		JParseObject owner;
		public String	toString() { return "JMember["+super.toString()+"]"; }
		JMember(int	start, JParseObject o) { super(start); owner = o; }
		public JParseObject getOwner() { return owner; }
		public String	getTypeStr() { return "Member:"; }
	}

	static class JVariable	extends JMember	{
		JVariable(int	start, HasVariables v) { super(start,	(JParseObject) v); }
		public String	getTypeStr() { return "Var:"; }
	}

	/**
	 * brace is the depth of the enclosing class body; returnStart and returnEnd cover the latest
	 * return statement found directly in the method's outer block.
	 */
	static class JMethod extends JMember implements IsNestedComplex {
		int brace;
		int returnStart = -1;	//	Location	of the return statement.
		int returnEnd = -1;
		public String	toString() { return "JMethod["+super.toString()+", brace = "+brace+", returnStart = " + returnStart+ ", returnEnd = " + returnEnd+ "]";	}
		JMethod(int	start, HasMethods	methods, int brace)	{ super(start, (JParseObject) methods);
																													this.brace = brace; }
		public int getBraceCount() { return brace; }
		public String	getTypeStr() { return "Method:"; }
		/**
		 * When no end was recorded, the return is taken to run to the end of the method.
		 */
		public int getReturnEnd() { return	returnEnd == -1	? getNext()	: returnEnd; }
		public int getReturnStart() {	return returnStart; }	//	-1	if no	return value.
		public void setReturnEnd(int	n) { returnEnd = n; }
		/**
		 * Clearing returnEnd lets the next ';' that parse meets set the end of this newer return.
		 */
		public void setReturnStart(int	n) { returnStart = n;	returnEnd = -1;	}
	};	//	JMethod

	/**
	 * brace is the depth outside the class's opening brace, so the '}' that brings the count back
	 * to that value closes the class.
	 */
	static class JClass	extends JMember	implements HasClasses, HasMethods, HasVariables,	IsNestedComplex, HasMembers {
		int	flags;
		int	brace;
		KSHashtable classes	= new	KSHashtable();
		KSHashtable variables	= new	KSHashtable();
		KSHashtable functions	= new	KSHashtable();
		JClass lastClass;
		JVariable lastVariable;
		JMethod lastMethod;
		Vector m_memberOrder = new Vector();
		public String	toString() { return "JClass["+super.toString()+", variables = " + variables.toString()+ ", functions = " + functions.toString()+
		", classes = "+classes.toString() + ""+((flags&JC_PUBLIC)!=0 ? ", PUBLIC" : "") + ((flags&JC_INTERFACE)!=0 ? ", INTERFACE" : ", CLASS")+ ", brace=" +
		brace + "]"; }
		JClass(int start, HasClasses parent, int	brace, int flags)	{	super(start, (JParseObject)	parent); this.brace	= brace;	this.flags = flags;
		}
		public KSHashtable getClasses() { return classes; }
		public JClass getClass(String	name) { return (JClass)classes.get(name); }
		public void	addClass(String	name, JClass jc) { classes.put(name, jc);
																							if (!name.equals(PUBLIC)) {
																								addMember(name);
																								lastClass = jc;
																							} }
		public JClass getLastClass() { return lastClass; }
		public KSHashtable getVariables() { return variables; }
		public JVariable getVariable(String	name) { return (JVariable)variables.get(name); }
		public void	addVariable(String name, JVariable jv) { variables.put(name, jv);
																												addMember(name);
																												lastVariable = jv; }
		public JVariable getLastVariable() { return lastVariable; }
		public KSHashtable getMethods() { return functions; }
		public JMethod getMethod(String	name) { return (JMethod)functions.get(name); }
		/**
		 * A repeated name, such as an overloaded method, replaces the map entry while member order
		 * lists the name again, so every lookup by that name yields the latest node.
		 */
		public void	addMethod(String name, JMethod jm) { functions.put(name, jm);
																												addMember(name);
																												lastMethod = jm; }
		public JMethod getLastMethod() { return lastMethod; }
		public int getBraceCount() { return brace; }
		public String	getTypeStr() { if ((flags&JC_INTERFACE)!=0) return "Interface:"; return "Class:"; }
		public Vector getMemberOrder() {
			return m_memberOrder;
		};
		public void	addMember(String	name) { m_memberOrder.addElement(name); };
	};

	/**
	 * Returns a JParseRoot whose nodes carry offsets into body; any exception while tokenizing is
	 * printed, and the partly built tree is still returned.
	 */
	public static Object parse(String body,	KSIWizardEngine	values) {
		KSStringReader reader	= new	KSStringReader(body);
		StreamTokenizer tokenizer = new	StreamTokenizer(reader);
		// current is the node that receives new declarations; curJO is the node whose end is still
		// being stretched to the end of its line.
		JParseObject curJO = null;
		JParseObject root;
		JParseObject current;
		// Depth of open braces. A class records the value it had before its '{'; a method records
		// the depth at which its '(' appeared.
		int braceCount = 0;
		root = current = new JParseRoot(body.length());	//	End is general	end	of file.
		// Offset where the next declaration is assumed to begin; it moves past each ';', '=', '{'
		// and '}', and past newlines that fall between declarations.
		int	start	= 0;
		int	int1;
		String	name = null;
		boolean	bPublic	= false;
		boolean	bClass = false;
		boolean	bInterface = false;
		int	returnOffset = -1;
		KSHashtable	wizardValues = new KSHashtable();
		// nextWizard ends up at the '}' that closes the values block; it stays 0 when there is no
		// block, which switches the block handling off.
		int	nextWizard = 0;
		int	wizardCount = 0;
		int	pos;
		if (values != null) {
			try	{
				// The count returned by readValues, less one, is the number of line breaks stepped
				// over before searching for the block's '}'. For example, 3 gives 2 line breaks,
				// and the search starts at the third line.
				start = values.readValues(body, wizardValues);
				start--;
			} catch	(Exception e)	{ e.printStackTrace();	}
			//	Skip the lines holding the wizard values.
			while	(start	> 0) {
				nextWizard = body.indexOf('\n', nextWizard) + 1;
				if (body.charAt(nextWizard) == '\r')
					nextWizard++;
				start--;
			}
			// When readValues yields 1 or less, no line is skipped, nextWizard stays 0, and no
			// values node is made.
			if (nextWizard !=	0)
				nextWizard = body.indexOf('}',	nextWizard);
			start = 0;
		}
		// Underscore joins words. With the default number parsing, digits and '.' continue a word,
		// so a qualified name such as java.util.Vector arrives as one word token. Making '/'
		// ordinary lets the two comment switches below handle it.
		tokenizer.wordChars('_',	'_');
		tokenizer.ordinaryChar('/');
		tokenizer.slashStarComments(true);
		tokenizer.slashSlashComments(true);
		// Newlines come back as '\n' tokens so that line ends can extend the end of a declaration.
		tokenizer.eolIsSignificant(true);
		try	{
			while ((int1 = tokenizer.nextToken())	!= StreamTokenizer.TT_EOF) {
				// An unbalanced '}' never drives the depth below zero.
				if (braceCount < 0)
					braceCount = 0;
				// This branch runs once, either when the block's keyword is the very first token
				// or once the reader has passed the block's closing brace.
				if (nextWizard !=	0	&& ((int1 == StreamTokenizer.TT_WORD && start	== 0 && tokenizer.sval.equals("WizardDictionaryValues")) || (int) reader.getCharsRead() >= nextWizard)) {
					pos = body.indexOf("WizardDictionaryValues={", start);
					if (pos	!= -1)
					{
						JValues v	= new	JValues(pos, wizardValues);
						// The block ends just past its closing brace.
						v.setNext(nextWizard + 1);
						((JParseRoot)	root).setValueObject(v);
						if (int1 == StreamTokenizer.TT_WORD && tokenizer.sval.equals("WizardDictionaryValues")) {
							// Tokens inside the block are skipped so that its braces and words
							// create no members.
							while	((int) reader.getCharsRead() < nextWizard) {
								int1 = tokenizer.nextToken();
							}
							if (int1 == StreamTokenizer.TT_EOF)
								break;
						}
					}
					// Zero switches this check off for the rest of the parse.
					nextWizard = 0;
				}
				if (int1 == '}') {
					braceCount--;
					bInterface = false;
					bClass = false;
					bPublic	= false;
					name = null;
					// Only the '}' whose depth matches the node's opening depth closes the node;
					// inner blocks of a method leave current unchanged.
					if (current instanceof IsNestedComplex && ((IsNestedComplex)	current).getBraceCount() == braceCount) {
						curJO	= current;
						current	= ((JMember) current).getOwner();
					}
					// start and the closed node's end sit on the '}' itself; a newline later
					// stretches the end to the end of the line.
					start = (int) reader.getCharsRead() - 1;
					if (curJO	!= null)
						curJO.setNext(start);
				} else if (int1 == ';' || int1 ==	'=') {
					// A ';' ends a field initializer that was begun by '='.
					if (int1 == ';' && current instanceof JVariable) {
						curJO	= current;
						current	= ((JMember) current).getOwner();
					}
					// Only the first ';' after a recorded return marks its end.
					if (int1 == ';' && current instanceof JMethod && ((JMethod) current).getReturnStart() != -1 && ((JMethod) current).returnEnd == -1)
						((JMethod) current).setReturnEnd((int) reader.getCharsRead());
					// A pending name here is a field name, the last word before ';' or '='. For
					// example, 'int count = 0;' gives count. '=' makes the field current, so words
					// in the initializer set no name.
					if (name != null) {
						if (current instanceof HasVariables) {
							JVariable v	= new JVariable(start, (HasVariables) current);
							((HasVariables) current).addVariable(name, v);
							if (int1 ==	'=')
								current	= v;
							else
								curJO	= v;
						}
					} else if (current instanceof	JMethod	&& ((IsNestedComplex)	current).getBraceCount()	== braceCount) {
						// A ';' or '=' with no pending name, at the method's own depth, closes a
						// method that has no body, such as an interface declaration.
						curJO	= current;
						current	= ((JMember) current).getOwner();
					}
					bInterface = false;
					bClass = false;
					bPublic	= false;
					name = null;
					start = (int) reader.getCharsRead() - 1;	//	Position of the ';'	or '='
					if (curJO	!= null)
						curJO.setNext(start);
				}
				else if (int1 == '(') {
					bInterface = false;
					bClass = false;
					bPublic	= false;
					// '(' after a name in a class body opens a method at the current depth, so the
					// '}' that returns to that depth, or a bare ';', closes it.
					if (current instanceof HasMethods && name	!= null) {
						JMethod m	= new JMethod(start, (HasMethods) current, braceCount);
						((HasMethods) current).addMethod(name, m);
						current	= m;
						name = null;
					}
				} else if (int1 == '{')	{
					// '{' after class or interface and a name opens a class at the current depth;
					// any other '{' only deepens the count.
					if (((bClass || bInterface) && name	!= null) && (current instanceof HasClasses)) {
						JClass jc	= new JClass(start, (HasClasses) current, braceCount, (bPublic ? JC_PUBLIC : 0)	+ (bInterface ? JC_INTERFACE : 0));
						((HasClasses)	current).addClass(name,	jc);
						if (bPublic)
							((HasClasses)	current).addClass(PUBLIC, jc);
						current	= jc;
					}
					braceCount++;
					bInterface = false;
					bClass = false;
					bPublic	= false;
					name = null;
					start	= (int) reader.getCharsRead() - 1;
					// A '{' stops the previous node's end from being stretched further.
					curJO	= null;
				} else if (int1 == '\n' && curJO	!= null) {
					String line;
					pos = (int) reader.getCharsRead();
					int	nextNL;
					int	startFrom;
					// Walks back from the reader position to the newline just read; startFrom then
					// walks back to the previous newline, so line is the text of the line being
					// ended.
					while	(body.charAt(pos)	!= '\n')
						pos--;
					startFrom	= Math.max(pos-1, start);
					nextNL = pos;
					start = (int) reader.getCharsRead();
					while	(startFrom > 0 && body.charAt(startFrom) != '\n')
						startFrom--;
					line = body.substring(startFrom, nextNL);
					//	A trailing comment on the line ends the object here.
					if (line.indexOf("//") != -1) {
						curJO	= null;
						continue;
					}
					else if (line.indexOf("*/")	!= -1) {
						curJO	= null;
						continue;
					}
					else
						curJO.setNext(start);
				}
				// Only between declarations: a declaration with a pending name or pending keywords
				// keeps its start across line breaks.
				if (int1 == '\n' && name == null && !bPublic	&& !bClass && !bInterface) {	//	We are starting anew!!
					start	= (int) reader.getCharsRead();
				}
				if (int1 ==	StreamTokenizer.TT_WORD) {
					// Interned so the keyword tests below can use ==.
					String	sval = tokenizer.sval.intern();
					if (sval == PACKAGE) {
						// Only the first package clause counts; its node spans from the keyword to
						// the end of the name.
						if (current instanceof	HasPackage && ((HasPackage)	current).getPackageName()	== null)	{
							start	= ((int) reader.getCharsRead() - tokenizer.sval.length());
							if ((int1	= tokenizer.nextToken()) != StreamTokenizer.TT_EOF && int1	== StreamTokenizer.TT_WORD) {
								JPackage pk =	new	JPackage(start);
								((HasPackage)	current).setPackageName(tokenizer.sval);
								((HasPackage)	current).setPackageObject(pk);
								curJO	= pk;
								pk.setNext(	(int) reader.getCharsRead() - 1);
							}
						}
						name = null;
					} else if	(sval	== IMPORT) {
						// The import node spans from the keyword to the end of the name. '*' is
						// not a word character, so a wildcard arrives as a separate token and then
						// joins both the key and the range.
						if (current instanceof	HasImports) {
							start	= ((int) reader.getCharsRead() - tokenizer.sval.length());
							if ((int1	= tokenizer.nextToken()) != StreamTokenizer.TT_EOF && int1	== StreamTokenizer.TT_WORD) {
								// The key is the imported name as written, and combine uses it to
								// test whether the other text already has that import.
								String import1 = tokenizer.sval;
								JImport imp	= new	JImport(start);
								imp.setNext( (int)reader.getCharsRead() - 1);
								if ((int1 = tokenizer.nextToken()) == '*') {
									import1 += "*";
									imp.setNext(imp.getNext() + 1);
								} else
									tokenizer.pushBack();
								((HasImports)	current).addImport(import1, imp);
								curJO	= imp;
							}
						}
						name = null;
					} else if	(sval	== CLASS)	{
						// class, interface and public clear any pending name; the class name is
						// the next word seen.
						bClass = true;
						name = null;
						curJO	= null;
					} else if	(sval	== INTERFACE)	{
						bInterface = true;
						name = null;
						curJO	= null;
					} else if	(sval	== PUBLIC)	{
						bPublic = true;
						name = null;
						curJO	= null;
					} else if (sval	== RETURN) {
						// Only a return directly in the method's outer block, one level deeper
						// than the method's opening depth, is recorded, starting at the current
						// start.
						if (current	instanceof	JMethod && ((JMethod)current).getBraceCount() == braceCount-1)
							((JMethod)current).setReturnStart(start);
					} else if (!bClass && !bInterface	|| name	!=	null)	{
						// Outside a class header, each word replaces name when current can hold
						// fields or methods, so the last word before ';', '=' or '(' becomes the
						// name. Once a class header has a name, later words such as extends or
						// implements are ignored.
						if (!bClass && !bInterface &&	(current instanceof HasVariables || current	instanceof HasMethods)) {
							name = sval;
							curJO	= null;
						}
					} else {	//	We	are inside a	class	definition. (ie. After the class keyword	&& before the {)
						name = sval;
						curJO	= null;
					}
				}
			}	//	while	nextToken	!=	EOF
			// Nodes still open at the end of the text (the pending node, and each open node up
			// through its owners to the root) end at the text length.
			if (curJO	!= null)
				curJO.setNext(body.length());
			while	(current !=	null) {
				current.setNext(body.length());
				if (current	instanceof	JMember)
					current = ((JMember)	current).getOwner();
				else
					current	= null;
			}
		}	//	try catch
		catch	(Exception e) { e.printStackTrace(); }
		return root;
	}

	/**
	 * Returns the last import's range as x = start and y = end. Without imports it returns an
	 * empty range just after the package clause, and with neither it returns (0,0).
	 */
	public static Point getLastImportLocation(Object root) {
		JParseObject	start = ((HasImports) root).getLastImport();
		if (start == null)
		{
			start = ((HasPackage) root).getPackageObject();
			if (start == null)
				return (new Point(0,0));
			return (new Point(start.getNext(),	start.getNext()));
		}
		return (new Point(start.getStart(), start.getNext()));
	}

	public static KSHashtable getImports(Object root) {
		return ((HasImports) root).getImports();
	}

	public static int getStart(Object o)	{
		return ((JParseObject) o).getStart();
	}

	public static int getNext(Object o)	{
		return ((JParseObject) o).getNext();
	}

	public static String getTypeStr(Object o)	{
		return ((JParseObject) o).getTypeStr();
	}

	public static Vector getOrder(Object o)	{
		return ((HasMembers) o).getMemberOrder();
	}

	/**
	 * Searches in this order: the values key, the package name, then imports, classes, methods and
	 * fields; a miss is logged and yields null.
	 */
	public static JParseObject getObject(Object o, String name)	{
		JParseObject result;
		if (name.equals(WIZARD_VALUES) && o instanceof JParseRoot)
			return ((JParseRoot) o).getValueObject();
		else if (o instanceof HasPackage && ((HasPackage) o).getPackageName() != null && ((HasPackage) o).getPackageName().equals(name))
			return ((HasPackage) o).getPackageObject();
		else if (o instanceof HasImports && (result	= ((HasImports) o).getImport(name)) != null)
			return result;
		else if (o instanceof HasClasses && (result	= ((HasClasses) o).getClass(name)) != null)
			return result;
		else if (o instanceof HasMethods && (result	= ((HasMethods) o).getMethod(name)) != null)
			return result;
		else if (o instanceof HasVariables	&& (result = ((HasVariables) o).getVariable(name)) != null)
			return result;
		KSDebug.println("Could not find object:" + name + " in:\n" + o);
		return null;
	}

	public static boolean	hasMembers(Object	o)	{
		return o instanceof HasMembers;
	}

	/**
	 * Returns body1 with body2's extra content spliced in. flags chooses how matching classes are
	 * combined, and offsets, if given, holds positions in body1 that on return are moved to match
	 * the result.
	 */
	public static String combine(String body1, String	body2, int flags, int	offsets[], KSIWizardEngine	engine)	{
		JParseRoot r1, r2;
		r1 = (JParseRoot) parse(body1, engine);
		r2 = (JParseRoot) parse(body2, engine);
		Vector member1, member2;
		member1 = r1.getMemberOrder();
		member2 = r2.getMemberOrder();

		JImport	lastImport = r1.getLastImport();
		StringBuffer result = new StringBuffer();
		JPackage packageObject = r2.getPackageObject();
		int c1Start	= 0;
		int c2Start	= 0;
		int marker = 0;
		int marker2	=	0;
		int	newOffsets[] = null;

		if (r1 == null ||	r2 == null)
			return body1;
		if (offsets	!=	null)
			newOffsets = (int[]) offsets.clone();
		JParseObject jo;
		JParseObject jo2;
		String key;
		String key2;
		Hashtable	subMembers;
		// Each step copies body1 text up to the member's start, then the member itself, possibly
		// merged.
		for (; marker	< member1.size(); marker++)
		{
			key	= (String) member1.elementAt(marker);
			jo	= getObject(r1, key);
			result.append(body1.substring(c1Start,	jo.getStart()));
			c1Start	=	jo.getStart();
			// Runs once, before the first body1 member is written, when body2 has a package clause
			// and so does body1 (or the member is the package). It copies body2's text ahead of
			// its package clause, keeping only the imports body1 lacks, and leaves marker2 just
			// past body2's package.
			if (packageObject	!= null && (jo instanceof JPackage || r1.getPackageObject()	!= null)) {
				int	curOffset	= 0;
				subMembers = r1.getImports();
				//	 Copy all non	local imports (the ones that	the	first file	does	not	currently	have)
				while (marker2 < member2.size())
				{
					key2	= (String) member2.elementAt(marker2);
					jo2 = getObject(r2,	key2);
					if (jo2 instanceof JImport	&& subMembers.get(key2)	== null)	{
						result.append(body2.substring(c2Start, jo2.getNext()));
						curOffset += jo2.getNext() - c2Start;
					}
					else if (jo2 instanceof JPackage) {	//	Copy remaining stuff before the	'package'	clause.
						result.append(body2.substring(c2Start, jo2.getStart()));
						curOffset += jo2.getStart() - c2Start;
					}
					c2Start	= jo2.getNext();
					if (jo2 instanceof	JPackage) {							//	All	of	the pre-package	text is copied.
						marker2++;
						break;
					}
					marker2++;
				}
				// All text copied here lands at c1Start, so offsets from there on move by its
				// length.
				correctArray(c1Start, curOffset, offsets, newOffsets);
				packageObject	= null;
			}
			if (jo instanceof JPackage || jo instanceof JImport) {
				result.append(body1.substring(c1Start, jo.getNext()));
				c1Start	= jo.getNext();
			}
			else if (jo	instanceof JClass) {
				// A public class pairs with body2's public class whatever its name; any other
				// class pairs by name.
				subMembers = r2.getClasses();
				if ((((JClass) jo).flags	&	JC_PUBLIC) != 0)
					jo2 = (JParseObject) subMembers.get(PUBLIC);
				else
					jo2 = (JParseObject) subMembers.get(key);
				if (jo2	!=	null && jo2 instanceof	JClass) {
					c2Start	= jo2.getStart();
					// Starting at the end of the preceding body2 member carries the class's
					// leading comments along.
					if (member2.indexOf(key) > 0)
					{
						String tmp = (String)	member2.elementAt(member2.indexOf(key)-1);
						c2Start	=	getObject(r2,	tmp).getNext();
					}
					if ((((JClass)	jo).flags	& JC_PUBLIC) != 0	&& (((JClass) jo2).flags & JC_PUBLIC) != 0 && (flags	== JC_APPEND))
						//	If they are both public, they are the same top level class.
						combineClass(result, (JClass) jo, body1.substring(c1Start, jo.getNext()), c1Start, (JClass)	jo2, body2.substring(c2Start, jo2.getNext()), c2Start, JC_INSERT, offsets, newOffsets);
					else
						combineClass(result, (JClass) jo, body1.substring(c1Start, jo.getNext()), c1Start, (JClass)	jo2, body2.substring(c2Start, jo2.getNext()), c2Start, flags, offsets, newOffsets);
					c1Start	=	jo.getNext();
				}
				else {
					result.append(body1.substring(c1Start, jo.getNext()));
					c1Start	= jo.getNext();
				}
			}
			else if (jo	instanceof JValues) {
				// body2's values are merged into body1's dictionary, with body2 winning for plain
				// values. The engine renders the merged dictionary as the text that replaces
				// body1's block; if that fails, the original block text is kept.
				JValues	j2 = r2.getValueObject();
				if (j2 != null) {
					KSIDictionary d2 = ((JValues)	jo).getValues();
					KSIDictionary d1 = j2.getValues();
					insertValuesMerge(null,	null,	d2, d1);
					String t;
					try	{
						t	= engine.promptValue(engine, engine, new	StringReader(""),	null,	"WizardDictionaryValues **", d2);
					} catch	(Exception e)	{
						e.printStackTrace(System.err);
						t	= body1.substring(c1Start, jo.getNext());
					}
					result.append(t);
					// Offsets after the block move by the change in length; for example, a
					// 40-character block replaced by 55 characters shifts them by 15.
					correctArray(jo.getNext(), t.length()-(jo.getNext()-c1Start),	offsets,	newOffsets);
					c1Start	= jo.getNext();
				}
				else {
					result.append(body1.substring(c1Start, jo.getNext()));
					c1Start	= jo.getNext();
				}
			}
			else
				KSDebug.println("Found object not expecting"	+ jo);
			// The imports of body2 that body1 lacks are copied right after body1's last import,
			// or after its package clause when it has no imports.
			// marker2 carries on from where the package step stopped.
			if (jo == lastImport || (lastImport == null && jo instanceof JPackage)) {	//	Finished	with	the	primary imports,	add	the	missing	ones	of	the	secondary.
				int	curOffset	= 0;
				c2Start = 0;
				subMembers = r1.getImports();
				// Start after the secondary package clause.
				if (packageObject	== null && r2.getPackageObject() !=	null)
					c2Start =	r2.getPackageObject().getNext()	+ 1;
				while (marker2 < member2.size())
				{
					key2	     = (String) member2.elementAt(marker2);
					jo2 =	getObject(r2,	key2);
					if (jo2 instanceof JImport	&& subMembers.get(key2) ==	null) {
						result.append(body2.substring(c2Start,	jo2.getNext()));
						curOffset += jo2.getNext() - c2Start;
					}
					c2Start = jo2.getNext();
					// Stops after body2's last import so that its later members are left for the
					// class steps.
					if (jo2 ==	r2.getLastImport())
					{
						marker2++;
						break;
					}
					marker2++;
				}
				correctArray(c1Start, curOffset,	offsets, newOffsets);
			}
		}
		// Rest of body1 after its last member.
		result.append(body1.substring(c1Start, body1.length()));
		// New classes
		subMembers = r1.getClasses();
		c2Start = 0;
		for (int i = 0;	i	< member2.size();	i++) {
			key	     = (String) member2.elementAt(i);
			jo =	getObject(r2,	key);
			// A public class from body2 is added only when body1 has no public class; otherwise it
			// was paired with body1's public class above.
			if (jo instanceof JClass && subMembers.get(key) == null && (((((JClass)	jo).flags	&	JC_PUBLIC)	== 0)	|| subMembers.get(PUBLIC)	== null))
				result.append(body2.substring(c2Start, jo.getNext()));
			// c2Start moves past every body2 member, copied or not, so each added class brings
			// only the text between it and the previous member.
			c2Start = jo.getNext();
		}
		// Everything after body2's last member is appended as well.
		result.append(body2.substring(c2Start, body2.length()));
		// Copies the shifted positions back into the caller's array.
		if (offsets	!=	null)
			for (int i = offsets.length;	i	> 0; i--)
				offsets[i-1] =	newOffsets[i-1];
		return	result.toString();
	}

	// op	==	a=1	b=2
	// value == a=2	c=3	replace
	//	merge	== a=2 b=2 c=3
	public static void insertValuesMerge(KSIDictionary dict, Object	key, Object	op, Object value) {
		// Merges value into op: lists gain missing elements in order, dictionaries merge key by
		// key recursively, and anything else is stored under key in dict, so value wins. When op
		// is null the value is only stored, and only if dict and key are given.
		if (op == null)
		{
			if (dict != null && key != null)
				dict.put(key,	value);
			return;
		}
		// For example, op [x, y] and value [y, z] leave op as [x, y, z].
		if (op instanceof	Vector		&&	(value instanceof	Vector || value.getClass().isArray()))
		{
			if (value.getClass().isArray())
			{
				for (int i = 0,	l	= ((Object[]) value).length; i <	l;	i++)
				{
					if (((Vector)	op).indexOf(((Object[])	value)[i])	== -1)
						((Vector)	op).addElement(((Object[])	value)[i]);
				}
			}
			else
			{
				for (int i = 0,	l	= ((Vector)	value).size();	i	< l; i++)	{
					if (((Vector)	op).indexOf(((Vector)	value).elementAt(i))	== -1)
						((Vector)	op).addElement(((Vector)	value).elementAt(i));
				}
			}
		}
		else if (op	instanceof KSIDictionary	&& value instanceof	KSIDictionary) {
			// For the example above: key a reaches the last branch and is overwritten with 2, c
			// arrives with a null op and is added, and b is left untouched.
			Enumeration enum1 = ((KSIDictionary) value).keys();
			Object k;
			while (enum1.hasMoreElements())	{
				k	= enum1.nextElement();
				insertValuesMerge((KSIDictionary) op, k, ((KSIDictionary)	op).get(k), ((KSIDictionary)	value).get(k));
			}
		}
		else if (op	instanceof KSVectorHash	&& value instanceof Vector)
		{
			// A KSVectorHash paired with a Vector recurses on the entry stored under key.
			insertValuesMerge(((KSIDictionary)	op), key,	((KSVectorHash)	op).get(key), value);
		}
		else if (op	instanceof Vector && value instanceof KSVectorHash) {
			insertValuesMerge(((KSIDictionary) value), key,	((KSVectorHash)	value).get(key),	op);
			dict.put(key,	value);
		}
		else {
			dict.put(key,	value);
		}
	}

	/**
	 * Appends to result the combination of class text body1, which begins at absolute offset
	 * bodyOffset1, with body2 according to how; each insertion point is passed to correctArray.
	 */
	private static void	combineClass(StringBuffer	result, JClass c1,	String body1, int	bodyOffset1, JClass c2,	String body2,	int bodyOffset2,	int	how,	int	offsets[],	int	newOffsets[]) {
		Vector m1 = c1.getMemberOrder();
		Vector m2 = c2.getMemberOrder();
		// These hold the last c1 member of each kind. Each becomes null once that member is
		// written, which triggers insertion of body2's missing members of that kind, and is then
		// set to c2 as a done marker. If c1 has none of a kind, insertion happens at the start.
		JMember	lastField	= c1.getLastVariable();
		JMember	lastMethod = c1.getLastMethod();
		JClass lastClass = c1.getLastClass();
		JParseObject	jo;
		int	o1Start	=	0, marker	= 0,	curOffset	=	0;
		String key;
		switch (how) {
		case JC_REPLACE	:
			// The shift is the difference in length; for example, c1 spanning 100 to 160 replaced
			// by a 90-character c2 moves later offsets by 30.
			curOffset	= -(c1.getNext()-bodyOffset1) +	(c2.getNext()-bodyOffset2);
			result.append(body2);
			break;
		case JC_INSERT :
		case JC_MERGE	: {
			// inStart1 indexes just after c1's opening brace. bodyOffset1 then becomes the
			// absolute offset of inner1, so a member offset minus bodyOffset1 indexes inner1.
			int	inStart1	= body1.indexOf('{',	c1.getStart()-bodyOffset1)+1;	//	After the	brace
			String head1	= body1.substring(0, inStart1);
			String inner1	= body1.substring(inStart1);
			bodyOffset1	+=	inStart1;
			o1Start	= 0;
			result.append(head1);
			// body2 text before c2 itself, such as leading comments, is written right after c1's
			// opening brace and counted as inserted.
			String head2	= body2.substring(0, c2.getStart()-bodyOffset2);
			int	inStart2	= body2.indexOf('{',	c2.getStart()-bodyOffset2)+1;
			String inner2	= body2.substring(inStart2);
			int	innerOffset2	= bodyOffset2 + inStart2;
			result.append(head2);
			curOffset	+=	head2.length();
			// One pass beyond the last member lets pending insertions run after it.
			for (; marker <= m1.size(); marker++) {
				//	Copy the secondary members missing from the primary, variables first, then methods, then classes.
				if (lastField	== null) {
					Hashtable	t	= c1.getVariables();
					int	inLen	= 0;
					// inLen tracks where the previous body2 member ended, so each copied member
					// brings the whitespace and comments before it. For example, members ending at
					// 30 and 52 copy inner2 from 30 to 52 for the second.
					for (int	i	= 0; i <	m2.size(); i++) {
						key	= (String) m2.elementAt(i);
						jo	= getObject(c2, key);
						if (jo instanceof	JVariable	&& t.get(key)	== null) {
							curOffset	+=	jo.getNext()-innerOffset2-inLen;
							result.append(inner2.substring(inLen,	jo.getNext()-innerOffset2));
						}
						inLen	= jo.getNext()-innerOffset2;
					}
					lastField	= c2;
				}
				// Methods wait until fields are done, and classes until both are done, which keeps
				// the inserted kinds in that order.
				if (lastMethod	== null &&	lastField == c2)	{
					Hashtable	t	= c1.getMethods();
					int	inLen	= 0;
					for (int	i	= 0; i <	m2.size(); i++) {
						key	= (String) m2.elementAt(i);
						jo	= getObject(c2, key);
						if (jo instanceof	JMethod	&& t.get(key)	== null) {
							curOffset	+=	jo.getNext()-innerOffset2-inLen;
							result.append(inner2.substring(inLen,	jo.getNext()-innerOffset2));
						}
						inLen	= jo.getNext()-innerOffset2;
					}
					lastMethod = c2;
				}
				if (lastClass	== null && lastMethod	== c2	&& lastField == c2) {
					Hashtable	t	= c1.getClasses();
					int	inLen	= 0;
					for (int	i	= 0; i <	m2.size(); i++) {
						key	= (String) m2.elementAt(i);
						jo	= getObject(c2, key);
						if (jo instanceof	JClass &&	t.get(key)	== null) {
							curOffset	+=	jo.getNext()-innerOffset2-inLen;
							result.append(inner2.substring(inLen,	jo.getNext()-innerOffset2));
						}
						inLen	= jo.getNext()-innerOffset2;
					}
					lastClass	= c2;
				}
				if (marker ==	m1.size())
					break;
				key	= (String) m1.elementAt(marker);
				jo	= getObject(c1, key);
				if (jo instanceof	JVariable) {
					result.append(inner1.substring(o1Start, jo.getNext()-bodyOffset1));
					if (lastField	== jo)
						lastField	= null;
				}
				else if (jo	instanceof JMethod) {
					JParseObject	tmp	= (JParseObject) c2.getMethods().get(key);
					// Outside MERGE, for interfaces, or when body2 lacks the method, c1's method
					// is copied unchanged.
					if (how	!= JC_INSERT && (c1.flags	& JC_INTERFACE)	== 0 && (c2.flags & JC_INTERFACE) == 0	&& tmp != null) {
						if	(how ==	JC_MERGE) {		//	Same method in both: comment out the first return, drop the closing brace and append the second body.
							String method	= inner1.substring(o1Start, jo.getNext()-bodyOffset1);
							if (((JMethod)jo).getReturnStart() !=	-1) {
								// The 4 counts the two added comment markers.
								curOffset	+=	4;
								// returnStart is absolute, so subtracting o1Start and bodyOffset1
								// turns it into an index into method.
								result.append(method.substring(0, ((JMethod)jo).getReturnStart()-o1Start-bodyOffset1));
								result.append("/*");
								result.append(method.substring(((JMethod)jo).getReturnStart()-o1Start-bodyOffset1,
										((JMethod)jo).getReturnEnd()-o1Start-bodyOffset1));
								result.append("*/");
								method	= method.substring(((JMethod)jo).getReturnEnd()-o1Start-bodyOffset1);
							}
							// Cutting at the last '}' removes c1's closing brace and anything
							// after it on that line, so body2's statements continue the method.
							int	close	= method.lastIndexOf('}');
							if (close != -1) {
								curOffset	-=	method.length() - close;
								method	= method.substring(0, close);
							}
							result.append(method);
							// start2 begins at the end of the previous body2 member so that the
							// slice holds the whole method; keeping the text after its first '{'
							// brings body2's statements and its closing brace.
							int	start2	= tmp.getStart()-innerOffset2;
							if (m2.indexOf(key) > 0)
								start2	= getObject(c2, (String)m2.elementAt(m2.indexOf(key)-1)).getNext()-innerOffset2;
							String contents	= inner2.substring(start2, tmp.getNext()-innerOffset2);
							int	open	= contents.indexOf('{');
							if (open != -1)
								contents	= contents.substring(open+1);
							curOffset	+=	contents.length();
							result.append(contents); //	Insert contents
						}
					} else {
						result.append(inner1.substring(o1Start, jo.getNext()-bodyOffset1));
					}
					if (lastMethod	== jo)
						lastMethod = null;
				} else if (jo instanceof	JClass) {
					// A nested class found in both is combined recursively with the same mode;
					// otherwise c1's nested class is copied as it is.
					JParseObject c3	= (JParseObject) c2.getClasses().get(key);
					if (c3 != null)
					{
						int	start	=	c3.getStart()-innerOffset2;
						if (m2.indexOf(key) > 0) {
							String tmp = (String)	m2.elementAt(m2.indexOf(key)-1);
							start	= getObject(c2, tmp).getNext()-innerOffset2;
						}
						combineClass(result, (JClass) jo, inner1.substring(o1Start,	jo.getNext()-bodyOffset1),
									bodyOffset1+o1Start, (JClass) c3, inner2.substring(start, c3.getNext()-innerOffset2), innerOffset2+start,
									how,	offsets,	newOffsets);
					} else {
						result.append(inner1.substring(o1Start, jo.getNext()-bodyOffset1));
					}
					if (lastClass	== jo)
						lastClass	= null;
				} else {
					KSDebug.println("Found object not expecting: "+jo);
				}
				// Insertions made before this member are applied at its start offset, and counting
				// then restarts.
				correctArray(o1Start+bodyOffset1, curOffset, offsets, newOffsets);
				curOffset =	0;
				o1Start	= jo.getNext()-bodyOffset1;
			}
			correctArray(o1Start+bodyOffset1, curOffset, offsets, newOffsets);
			curOffset =	0;
			// close1 is c1's closing brace; the text up to it is written before body2's trailing
			// text.
			int	close1	= inner1.lastIndexOf('}');
			if (close1	> o1Start)	{
				result.append(inner1.substring(o1Start,	close1));
				o1Start = close1;
			}
			jo	= null;
			String tail2;
			// tail2 is c2's text after its last member; the part before c2's closing brace, such
			// as trailing comments, goes inside the merged class.
			if (m2.size() >	0)
			{
				jo	= getObject(c2, (String) m2.elementAt(m2.size()-1));
				tail2	= inner2.substring(jo.getNext()-innerOffset2);
			}
			else
				tail2	= inner2;
			int	close2	= tail2.lastIndexOf('}');
			if (close2	>= 0)
			{
				String rest	= tail2.substring(0, close2);
				curOffset	+=	rest.length();
				result.append(rest);
			}
			else
				KSDebug.println("KSPJ_Error:Couldn't find '}' :: "+tail2);
			// close2 becomes an index into inner2 just past c2's closing brace, so only text after
			// c2 is appended below.
			close2	= 	close2	+1;
			if (jo !=	null)
				close2	+=	jo.getNext()-innerOffset2;
			// c1's closing brace and whatever follows it end the class.
			result.append(inner1.substring(o1Start));
			result.append(inner2.substring(close2));
			break;
		}
		case JC_APPEND	:
			result.append(body1);
			break;
		}
		// For APPEND, curOffset is 0 and nothing moves.
		correctArray(o1Start+bodyOffset1, curOffset, offsets, newOffsets);
	}

	/**
	 * Adds range to every new offset whose original value is at or after offset. For example,
	 * offsets {5, 40} with offset 20 and range 12 give new offsets {5, 52}. A zero range or a
	 * missing array changes nothing.
	 */
	private static void	correctArray(int offset, int range, int offsets[], int newOffsets[]) {
		if (offsets	== null || range ==	0) return;
		for (int	i	= offsets.length; i > 0; i--) {
			if (offsets[i-1] >=	offset)
				newOffsets[i-1]	+=	range;
		}
	}

}	//	Class	KSParseJava
