/*
 * Walks Java reflection data for a bean class and its two interfaces and records them in an
 * IParser as IDL interfaces, a coclass, methods, parameters and exceptions. parse is the entry
 * point: it builds both interfaces and the class, then links them to one another and sets class
 * flags from Switches. Interfaces and classes are first looked up by qualified name, so each type
 * is built at most once even when reached again through supertypes, return types, parameters or
 * exceptions. Building a type pushes its module namespace and then drives the parser's push/pop
 * calls in a fixed order, so the parser's stack state is shared by every method here.
 */
package com.galmebex.ejbc.parser;

import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceSpec;
import com.galmebex.IMethod;
import com.galmebex.IMod;
import com.galmebex.IModList;
import com.galmebex.INameSpace;
import com.galmebex.IParameter;
import com.galmebex.IParameterList;
import com.galmebex.IParser;
import com.galmebex.IStringList;
import com.galmebex.ITypeDecl;
import com.galmebex.ITypeDeclList;
import com.galmebex.types.KidlReturnStruct;
import com.galmebex.types.QualifiedNameStruct;
import com.galmebex.types.Switches;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class Parser
{

	/**
	 * Expects interfaces to hold at least two entries: index 0 becomes the home interface and
	 * index 1 the remote one. The class is linked to both, each interface is linked back to the
	 * class and to the other interface, and decoration flags are set on the class. The returned
	 * value is always 0; failures surface as thrown Throwables.
	 */
	public static int parse(IParser parser, Class interfaces[], Class beanClass)
		throws Throwable
	{
		int isOK = 0;
		KidlReturnStruct home = parseNewInterface(parser, interfaces[0]);
		KidlReturnStruct remote = parseNewInterface(parser, interfaces[1]);
		KidlReturnStruct coclass = parseNewClass(parser, beanClass);
		IIDLInterface home_iidlinterface = home.m_IDLInterface;
		IIDLInterface remote_iidlinterface = remote.m_IDLInterface;
		IClass ejb_iclass = coclass.m_Class;
		ejb_iclass.setEJBInterfaces(home_iidlinterface, remote_iidlinterface);
		home_iidlinterface.setEJB(ejb_iclass);
		remote_iidlinterface.setEJB(ejb_iclass);
		home_iidlinterface.setSiblingEJB(remote_iidlinterface);
		remote_iidlinterface.setSiblingEJB(home_iidlinterface);
		IDecorations ejb_idecorations = ejb_iclass.getDecorations();
		ejb_idecorations.setFlag(84, true);
		if(Switches.f_stateful)
			ejb_idecorations.setFlag(85, true);
		if(Switches.f_stateless)
			ejb_idecorations.setFlag(86, true);
		return isOK;
	}

	protected static KidlReturnStruct parseType(IParser parser, Class type)
		throws Throwable
	{
		// Arrays of one or two dimensions are parsed as their element type, so String[][] parses
		// String. Deeper arrays such as int[][][] count three dimensions, print the type with
		// "[][][]" appended and throw.
		if(type.isArray())
		{
			int dimensions = 1;
			Class componentType = type.getComponentType();
			for(; componentType.isArray(); ++dimensions)
				componentType = componentType.getComponentType();

			if(dimensions <= 2)
			{
				return parseType(parser, componentType);
			} else
			{
				String brackets = new String();
				for(int j = 0; j < dimensions; j++)
					brackets = brackets.concat("[]");

				System.out.println("INTERNAL COMPILER ERROR: can not handle arrays of more than two dimensions");
				System.out.println(new StringBuffer().append("INTERNAL COMPILER ERROR: type ").append(componentType).append(brackets).append(" has more than two dimensions").toString());
				throw new Throwable();
			}
		}
		// Primitives need no model entry, so null is returned; callers of parseType ignore the
		// result and build the type reference separately through parseTypeDecl.
		if(type.isPrimitive())
			return null;
		if(type.isInterface())
			return parseNewInterface(parser, type);
		else
			return parseNewClass(parser, type);
	}

	/**
	 * Returns the interface already known to the parser under this qualified name, or builds a new
	 * one. The returned struct carries only the interface, with a null class.
	 */
	protected static KidlReturnStruct parseNewInterface(IParser parser, Class type)
		throws Throwable
	{
		KidlReturnStruct kidlreturnstruct = null;
		QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(type);
		IIDLInterface iidlinterface = parser.lookupInterface(qualifiednamestruct.m_QualifiedName);
		if(iidlinterface == null)
		{
			kidlreturnstruct = parseInterface(parser, type);
			kidlreturnstruct.m_IDLInterface.getDecorations();
		} else
		{
			iidlinterface.getDecorations();
			kidlreturnstruct = getKidlReturnStruct(iidlinterface, null);
		}
		return kidlreturnstruct;
	}

	/**
	 * Same lookup-or-build rule as parseNewInterface, but for classes; the struct carries only the
	 * class.
	 */
	protected static KidlReturnStruct parseNewClass(IParser parser, Class type)
		throws Throwable
	{
		KidlReturnStruct kidlreturnstruct = null;
		QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(type);
		IClass iclass = parser.lookupClass(qualifiednamestruct.m_QualifiedName);
		if(iclass == null)
		{
			kidlreturnstruct = parseClass(parser, type);
		} else
		{
			iclass.getDecorations();
			kidlreturnstruct = getKidlReturnStruct(null, iclass);
		}
		return kidlreturnstruct;
	}

	/**
	 * The coclass is created with its superclass name before the superclass itself is parsed. The
	 * recursion up the superclass chain ends at java.lang.Object, whose getSuperclass() returns
	 * null.
	 */
	protected static KidlReturnStruct parseClass(IParser parser, Class type)
		throws Throwable
	{
		QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(type);
		String unqualifiedName = qualifiednamestruct.m_UnqualifiedName;
		setModule(parser, qualifiednamestruct.m_PackageName);
		Class superclass = type.getSuperclass();
		String superclassName = null;
		if(superclass != null)
			superclassName = superclass.getName();
		parser.pushDecorations();
		parser.pushCoclass(unqualifiedName, superclassName);
		KidlReturnStruct kidlreturnstruct = getKidlReturnStruct(null, parser.popCoclass());
		if(superclass != null)
			parseNewClass(parser, superclass);
		// Each directly implemented interface gets its own interface spec, which is added to the
		// class and points back to it.
		Class interfaces[] = type.getInterfaces();
		for(int i = 0; i < interfaces.length; i++)
		{
			Class implemented = interfaces[i];
			KidlReturnStruct specStruct = parseInterfaceSpec(parser, implemented);
			kidlreturnstruct.m_Class.add(specStruct.m_IDLInterfaceSpec);
			specStruct.m_IDLInterfaceSpec.setCoClass(kidlreturnstruct.m_Class);
		}

		parseMethods(parser, type, kidlreturnstruct);
		return kidlreturnstruct;
	}

	/**
	 * Creates a spec wrapper for the named interface, links it to the interface model (looked up
	 * or built), and then recurses into the interface's own super-interfaces. The spec is stored
	 * in the m_IDLInterfaceSpec slot of the returned struct.
	 */
	protected static KidlReturnStruct parseInterfaceSpec(IParser parser, Class type)
		throws Throwable
	{
		QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(type);
		String unqualifiedName = qualifiednamestruct.m_UnqualifiedName;
		parser.pushDecorations();
		parser.pushInterfaceSpec(unqualifiedName);
		IIDLInterfaceSpec iidlinterfacespec = parser.popInterfaceSpec();
		KidlReturnStruct kidlreturnstruct = parseNewInterface(parser, type);
		iidlinterfacespec.setInterface(kidlreturnstruct.m_IDLInterface);
		kidlreturnstruct.m_IDLInterfaceSpec = iidlinterfacespec;
		parseSuperInterfaceSpecs(parser, type, kidlreturnstruct);
		return kidlreturnstruct;
	}

	protected static KidlReturnStruct parseSuperInterfaceSpecs(IParser parser, Class type, KidlReturnStruct kidlreturnstruct)
		throws Throwable
	{
		Class interfaces[] = type.getInterfaces();
		for(int i = 0; i < interfaces.length; i++)
		{
			Class superInterface = interfaces[i];
			parseInterfaceSpec(parser, superInterface);
		}

		return kidlreturnstruct;
	}

	/**
	 * The interface is created empty, its super-interfaces are attached, and only then are its
	 * methods read. parseMethods queries the interface for its inherited method count, so the
	 * supers are in place by that point.
	 */
	protected static KidlReturnStruct parseInterface(IParser parser, Class type)
		throws Throwable
	{
		KidlReturnStruct kidlreturnstruct = parseFlatInterface(parser, type);
		parseSuperInterfaces(parser, type, kidlreturnstruct);
		parseMethods(parser, type, kidlreturnstruct);
		return kidlreturnstruct;
	}

	protected static KidlReturnStruct parseFlatInterface(IParser parser, Class type)
		throws Throwable
	{
		QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(type);
		String unqualifiedName = qualifiednamestruct.m_UnqualifiedName;
		setModule(parser, qualifiednamestruct.m_PackageName);
		// A fresh string list is pushed and handed to the new interface; parseSuperInterfaces
		// later fills it with super-interface names.
		IStringList istringlist = parser.pushStringList();
		parser.pushDecorations();
		parser.pushInterface(unqualifiedName, istringlist);
		IIDLInterface iidlinterface = parser.popInterface();
		return getKidlReturnStruct(iidlinterface, null);
	}

	protected static KidlReturnStruct parseSuperInterfaces(IParser parser, Class type, KidlReturnStruct kidlreturnstruct)
		throws Throwable
	{
		Class interfaces[] = type.getInterfaces();
		int count = interfaces.length;
		// Each super-interface is looked up or built before its simple name is appended. Super
		// names are stored unqualified, so java.io.Serializable is listed as Serializable.
		IStringList superNames = kidlreturnstruct.m_IDLInterface.getSuperNames();
		for(int j = 0; j < count; j++)
		{
			Class superInterface = interfaces[j];
			QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(superInterface);
			String unqualifiedName = qualifiednamestruct.m_UnqualifiedName;
			KidlReturnStruct superStruct = parseNewInterface(parser, superInterface);
			superNames.append(unqualifiedName);
			kidlreturnstruct.m_IDLInterface.addSuper(superStruct.m_IDLInterface);
		}

		return kidlreturnstruct;
	}

	protected static void parseMethods(IParser parser, Class type, KidlReturnStruct kidlreturnstruct)
		throws Throwable
	{
		// getMethods returns every public method, including inherited ones, so inherited methods
		// are registered here as well. For an interface the inherited count comes from the
		// interface model; for a class it is the public method count of the superclass.
		Method methods[] = type.getMethods();
		int methodCount = 0;
		int inheritedCount = 0;
		if(methods != null)
			methodCount = methods.length;
		if(kidlreturnstruct.m_IDLInterface != null)
		{
			inheritedCount = kidlreturnstruct.m_IDLInterface.getNumberOfInheritedMethods();
		} else
		{
			Class superclass = type.getSuperclass();
			if(superclass != null)
				inheritedCount = superclass.getMethods().length;
		}
		for(int k = 0; k < methodCount; k++)
		{
			Method method = methods[k];
			// methods whose declaring class is this type are declared by this type itself
			boolean declaredHere = false;
			// Every method is added to the flat method list, but only methods whose declaring
			// class is exactly this type are also added to its own method list.
			if(method.getDeclaringClass() == type)
				declaredHere = true;
			parseMethod(parser, method, kidlreturnstruct, declaredHere);
		}

	}

	protected static IMethod parseMethod(IParser parser, Method method, KidlReturnStruct kidlreturnstruct, boolean declaredHere)
		throws Throwable
	{
		// The return type is parsed before pushMethod so that any class or interface it names
		// already exists in the model. The parameter and exception lists are popped empty here and
		// filled afterwards from reflection.
		ITypeDecl returnType = parseReturnType(parser, method);
		String methodName = method.getName();
		parser.pushMethod(returnType, methodName);
		parser.pushParamList();
		IMethod imethod = parser.popMethod(parser.popParamList(), parser.popExceptionList());
		// A struct holding an interface attaches the method to that interface; any other struct is
		// assumed to hold a class in m_Class.
		if(kidlreturnstruct.m_IDLInterface != null)
		{
			kidlreturnstruct.m_IDLInterface.addFlatMethod(imethod);
			if(declaredHere)
				kidlreturnstruct.m_IDLInterface.addMethod(imethod);
			imethod.setInterface(kidlreturnstruct.m_IDLInterface);
		} else
		{
			kidlreturnstruct.m_Class.addFlatMethod(imethod);
			if(declaredHere)
				kidlreturnstruct.m_Class.addMethod(imethod);
			imethod.setClass(kidlreturnstruct.m_Class);
		}
		parseParameters(parser, method, imethod);
		parseExceptions(parser, method, imethod);
		return imethod;
	}

	protected static ITypeDecl parseReturnType(IParser parser, Method method)
		throws Throwable
	{
		Class returnType = method.getReturnType();
		parseType(parser, returnType);
		return parseTypeDecl(parser, returnType);
	}

	protected static void parseParameters(IParser parser, Method method, IMethod imethod)
		throws Throwable
	{
		Class parameterTypes[] = method.getParameterTypes();
		int count = parameterTypes.length;
		IParameterList iparameterlist = imethod.getParameterList();
		for(int j = 0; j < count; j++)
		{
			Class parameterType = parameterTypes[j];
			// Parameter names are synthesized from position, as reflection provides none here: a
			// method taking (int, String) gets arg0 and arg1.
			StringBuffer stringbuffer = new StringBuffer(new String("arg"));
			stringbuffer.append(String.valueOf(j));
			iparameterlist.add(parseParameter(parser, parameterType, new String(stringbuffer)));
		}

	}

	protected static IParameter parseParameter(IParser parser, Class type, String name)
		throws Throwable
	{
		parseType(parser, type);
		ITypeDecl itypedecl = parseTypeDecl(parser, type);
		// The symbol's indirection is taken from the type declaration built just above, so array
		// parameters keep their array indirection.
		return parser.popParameter(parser.popSymbol(itypedecl, name, itypedecl.getIndirection()));
	}

	protected static void parseExceptions(IParser parser, Method method, IMethod imethod)
		throws Throwable
	{
		Class exceptionTypes[] = method.getExceptionTypes();
		int count = exceptionTypes.length;
		ITypeDeclList itypedecllist = imethod.getExceptionList();
		for(int j = 0; j < count; j++)
		{
			Class exceptionType = exceptionTypes[j];
			itypedecllist.append(parseException(parser, exceptionType));
		}

	}

	protected static ITypeDecl parseException(IParser parser, Class type)
		throws Throwable
	{
		parseType(parser, type);
		return parseTypeDecl(parser, type);
	}

	/**
	 * Builds a type reference for a class, with array dimensions turned into indirection values.
	 * String, boolean, byte and long are mapped to the scalar names LPSTR, BOOL, BYTE and
	 * ULongLong; any other name is looked up as a scalar under its own name.
	 */
	protected static ITypeDecl parseTypeDecl(IParser parser, Class type)
	{
		ITypeDecl itypedecl = null;
		int scalarIndex = 0;
		QualifiedNameStruct qualifiednamestruct = parseQualifiedClass(type);
		String qualifiedName = qualifiednamestruct.m_QualifiedName;
		String unqualifiedName = qualifiednamestruct.m_UnqualifiedName;
		String packageName = qualifiednamestruct.m_PackageName;
		int arrayDimension = qualifiednamestruct.m_ArrayDimension;
		if(qualifiedName.equals(new String("java.lang.String")))
			scalarIndex = parser.getScalarIndex("LPSTR");
		else
		if(qualifiedName.equals(new String("boolean")))
			scalarIndex = parser.getScalarIndex("BOOL");
		else
		if(qualifiedName.equals(new String("byte")))
			scalarIndex = parser.getScalarIndex("BYTE");
		else
		if(qualifiedName.equals(new String("long")))
			scalarIndex = parser.getScalarIndex("ULongLong");
		else
			scalarIndex = parser.getScalarIndex(qualifiedName);
		// array dimensions are mapped onto pointer indirection flags
		int indirection;
		// A negative index means no scalar of that name exists, so the type is treated as a named
		// type. For example, int[] strips to int with one dimension and becomes a scalar with
		// indirection 0x40000000.
		if(scalarIndex >= 0)
		{
			if(arrayDimension == 1)
				indirection = 0x40000000;
			else
			if(arrayDimension == 2)
				indirection = 0x41000000;
			else
				indirection = 0;
			itypedecl = parser.newScalarTypeDecl(scalarIndex, indirection);
		} else
		{
			if(arrayDimension == 1)
				indirection = 0x40000000;
			else
			if(arrayDimension == 2)
				indirection = 0x41000000;
			else
				indirection = 1;
			itypedecl = parser.newTypeDecl(unqualifiedName, indirection);
			// Types from a package carry decorations with flag 3 set and the package name. Types
			// without a package, such as primitives, get none.
			if(packageName != null)
			{
				parser.pushDecorations();
				IDecorations idecorations = parser.popDecorations();
				idecorations.setFlag(3, true);
				idecorations.setPackage(packageName);
				itypedecl.setDecorations(idecorations);
			}
		}
		parser.popTypeDecl(itypedecl, indirection);
		return itypedecl;
	}

	/**
	 * A null package resets the parser to its default namespace. Otherwise the current unit's
	 * modules are searched linearly by name, a module is created if none matches, and that module
	 * is pushed as the current namespace.
	 */
	protected static void setModule(IParser parser, String packageName)
	{
		boolean notFound = false;
		if(packageName == null)
		{
			parser.resetNameSpace();
			return;
		}
		IModList imodlist = parser.getCurrentUnit().getModules();
		IMod imod = null;
		notFound = true;
		int size = imodlist.getSize();
		for(int j = 0; j < size; j++)
		{
			imod = imodlist.elementAt(j);
			String modName = imod.getName();
			if(!packageName.equals(modName))
				continue;
			notFound = false;
			break;
		}

		// When the loop finds no match, imod is left holding the last element examined, so it must
		// be replaced by the newly pushed module before it is used.
		if(notFound == true)
		{
			imod = parser.pushModule(packageName);
			imod.setPackage(packageName);
		}
		parser.pushNameSpace((INameSpace)imod);
	}

	/**
	 * Strips array levels while counting them, then splits the component's getName() on dots. The
	 * last token becomes the unqualified name and the rest, rejoined with dots, the package:
	 * java.lang.String gives package java.lang and name String. A name with no dot leaves the
	 * package null. Nested classes keep their $ form, so a.B$C gives B$C.
	 */
	protected static QualifiedNameStruct parseQualifiedClass(Class type)
	{
		int dimensions = 0;
		for(; type.isArray(); type = type.getComponentType())
			dimensions++;

		String name = type.getName();
		QualifiedNameStruct qualifiednamestruct = new QualifiedNameStruct(name, null, null, dimensions);
		StringTokenizer stringtokenizer = new StringTokenizer(name, new String("."));
		StringBuffer stringbuffer = null;
		int tokenCount = stringtokenizer.countTokens();
		for(int k = 0; k < tokenCount; k++)
			if(k == tokenCount - 1)
			{
				String lastToken = stringtokenizer.nextToken();
				qualifiednamestruct.m_UnqualifiedName = lastToken;
				break;
			} else
			{
				String token = stringtokenizer.nextToken();
				if(stringbuffer == null)
					stringbuffer = new StringBuffer();
				if(k != 0)
					stringbuffer.append('.');
				stringbuffer.append(token);
			}

		if(stringbuffer != null)
			qualifiednamestruct.m_PackageName = new String(stringbuffer);
		return qualifiednamestruct;
	}

	/**
	 * The spec slot is always null here; parseInterfaceSpec fills it afterwards when a spec is
	 * involved.
	 */
	protected static KidlReturnStruct getKidlReturnStruct(IIDLInterface iidlinterface, IClass iclass)
	{
		return new KidlReturnStruct(iidlinterface, iclass, null);
	}
}
